/*
 * Shows an expandable list of group titles, each opening into rows that display a name with its
 * link, and opens a tapped row's link in WebViewActivity. Child data comes as two parallel lists
 * indexed by group position, where each element is an ArrayList<String> of names or of links.
 * setInflater must run before the list draws, because both view builders inflate with minflater
 * and the tap handler starts activities from the static activity it stores.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Activities.WebViewActivity;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.R;

public class ChaptersOfSubjectAdapter extends BaseExpandableListAdapter {
    public ArrayList<String> groupItem;
    /**
     * Element i must be an ArrayList<String> of the row names for group i; the constructor
     * replaces this empty initial list with the caller's list.
     */
    public ArrayList<Object> ChildtemName = new ArrayList<Object>();
    /**
     * Same shape as ChildtemName: for each group it holds one link per name, at the same
     * positions.
     */
    public ArrayList<Object> ChildtemLink = new ArrayList<Object>();
    /**
     * Overwritten on every getChildView call, so it only describes the row being bound at that
     * moment.
     */
    public ArrayList<String> tempChildName;
    public ArrayList<String> tempChildLink;
    public LayoutInflater minflater;

    /**
     * Static, so every adapter instance shares it and the last setInflater call decides which
     * activity starts WebViewActivity.
     */
    public static Activity activity;


    public ChaptersOfSubjectAdapter(ArrayList<String> grList, ArrayList<Object> childNameList, ArrayList<Object> childLinkList) {
        groupItem = grList;
        this.ChildtemName = childNameList;
        this.ChildtemLink = childLinkList;
    }

    /**
     * Call before the list is shown; until then minflater is null and building any row fails.
     */
    public void setInflater(LayoutInflater mInflater, Activity act) {
        this.minflater = mInflater;
        activity = act;
    }


    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }


    /**
     * Reads the group's name and link lists, reuses convertView when the list passes one in, and
     * binds the name, its link text and a tap handler for this row.
     */
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        tempChildName = (ArrayList<String>) ChildtemName.get(groupPosition);
        tempChildLink = (ArrayList<String>) ChildtemLink.get(groupPosition);
        if (convertView == null) {
            convertView = minflater.inflate(R.layout.childrow, null);

        }

        TextView textView = convertView.findViewById(R.id.textView1);
        TextView tvLink = convertView.findViewById(R.id.textViewLink);
        // OR-ing keeps the view's other paint flags; on a recycled view the underline bit is
        // already set, so repeating it changes nothing.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        textView.setText(tempChildName.get(childPosition));
        tvLink.setText(tempChildLink.get(childPosition));

        // Link of this row, kept so later rows of other groups don't change it
        final String link = tempChildLink.get(childPosition);

        // A new listener replaces any earlier one on a recycled view, so a tap always uses the
        // link of the row now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder.IntentStartToWebView(link);
            }


        });

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // The count comes from the names list only, so each group's link list must be at least as
        // long, or binding a row throws IndexOutOfBoundsException.
        return ((ArrayList<String>) ChildtemName.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    public int getGroupCount() {
        return groupItem.size();
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }


    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = minflater.inflate(R.layout.grouprow, null);
        }
        CheckedTextView tv = convertView.findViewById(R.id.txtGroupView);
        tv.setText(groupItem.get(groupPosition));
        // Drives the checked state of the group row so its look follows whether the group is
        // expanded.
        tv.setChecked(isExpanded);
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows report that they are not selectable; taps are handled by the click listener each
        // row gets in getChildView.
        return false;
    }


    public static class ViewHolder {

        /**
         * Depends on setInflater having stored an activity; the link travels under the "webView"
         * extra, and the transition override comes right after startActivity so the custom
         * animations apply to that switch.
         */
        public static void IntentStartToWebView(String LinkURl) {
            Intent i = new Intent(activity, WebViewActivity.class);
            i.putExtra("webView", LinkURl);
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);


        }
    }

}
