/*
 * Loads chapters and their exercises from a web service and shows them in an expandable list, with
 * one group per chapter and one child per exercise. onCreate sets up the views and ads, shows a
 * loading dialog and starts the request. The reply arrives in OnResponose, which parses the JSON
 * into Model_VolleyResponse objects held in the shared static list
 * ModelObjSaveArrayList.Model_VolleyResponseObjForChapters. setGroupData and setChildGroupData
 * then copy that list into groupItem, childItemName and childItemLink, and setAdpter passes these
 * to the adapter, so the three must run in that order after parsing.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Adapters.ChaptersOfSubjectAdapter;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads.AdmobAds;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.AlertDialogCreate;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.LogicWork.ModelObjSaveArrayList;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.LogicWork.Model_VolleyResponse;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.R;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Utility.Constants;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.interfaces.ServiceResponse;
import matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.service.WebService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChaptersOfSubjects extends AppCompatActivity implements ServiceResponse {
    ChaptersOfSubjectAdapter chaptersOfSubjectAdapter;
    TextView txt_Toolbar;
    private String chap_Link;

    ExpandableListView expandableListView;
    ArrayList<String> groupItem = new ArrayList<>();
    /**
     * Each entry is an ArrayList<String> of one chapter's exercise names. childItemLink holds the
     * matching links at the same group index and child index.
     */
    ArrayList<Object> childItemName = new ArrayList<>();
    ArrayList<Object> childItemLink = new ArrayList<>();

    AlertDialogCreate alertDialogCreate;

    RelativeLayout lay_adBanner;

    //ads
    private AdmobAds bannerAdmobAds;
    /**
     * Static so that WebViewActivity can call Show() on this instance and then replace it with a
     * new one.
     */
    public static AdmobAds admobAds;

    /**
     * Position of the group expanded most recently. The value -1 means no group has been expanded
     * yet, so the first expansion collapses nothing.
     */
    int lastExpandGroupValue = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cahpters_of_subject);
        initViews();
        AdMobInit();

        ServiceResponseStarted();

        // keep only one group expanded at a time
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: group 2 is open and the user expands group 5, so group 2 collapses and
                // lastExpandGroupValue becomes 5. Expanding group 5 again after collapsing it
                // skips the collapse.
                if (groupPosition != lastExpandGroupValue) {
                    if (lastExpandGroupValue >= 0)
                        expandableListView.collapseGroup(lastExpandGroupValue);
                }
                lastExpandGroupValue = groupPosition;
            }
        });


    }

    private void AdMobInit() {

        // Any exception during ad setup, NullPointerException included, only prints a stack trace,
        // so the chapter list still loads.
        try {
            try {
                admobAds = new AdmobAds(this);
                //banner ad
                lay_adBanner = findViewById(R.id.lay_adBanner);
                bannerAdmobAds = new AdmobAds(this, lay_adBanner);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }



    private void initViews() {
        expandableListView = findViewById(R.id.expandListViewChapters);
        txt_Toolbar = findViewById(R.id.txt_Toolbar);
        alertDialogCreate=new AlertDialogCreate(this);
        lay_adBanner = findViewById(R.id.lay_adBanner);
    }


    /**
     * Adds one title per parsed chapter in list order, so group i matches model i and child list
     * i.
     */
    public void setGroupData() {
        for (int i = 0; i < ModelObjSaveArrayList.Model_VolleyResponseObjForChapters.size(); i++) {
            Model_VolleyResponse model_volleyResponse = ModelObjSaveArrayList.Model_VolleyResponseObjForChapters.get(i);
            groupItem.add( model_volleyResponse.getClass_Name());
        }
    }

    public void setChildGroupData() {
        childItemName.clear();
        for (int i = 0; i < ModelObjSaveArrayList.Model_VolleyResponseObjForChapters.size(); i++) {
            Model_VolleyResponse model_volleyResponse = ModelObjSaveArrayList.Model_VolleyResponseObjForChapters.get(i);
            //exercise names of the chapter
            String[] excer_name = model_volleyResponse.getExcer_name();
            //view links of the exercises
            String[] excer_viewsLink = model_volleyResponse.getExcer_viewsLink();
            ArrayList<String> Name = new ArrayList<>();
            ArrayList<String> Link = new ArrayList<>();
            // The name array sets the loop bound and the link array is read at the same index.
            // OnResponose sizes both arrays from the same JSON array, so they have equal length.
            for (int j = 0; j < model_volleyResponse.getExcer_name().length; j++) {
                Name.add(excer_name[j]);
                Link.add(excer_viewsLink[j]);
            }
            childItemName.add(Name);
            childItemLink.add(Link);
        }
    }


    private void ServiceResponseStarted() {
        alertDialogCreate.AlertDialogShow();
        HashMap<String, String> reqObject = new HashMap<>();
        // The empty reqObject sends no parameters. This activity implements ServiceResponse and is
        // passed in so that its OnResponose can receive the reply.
        WebService webService = new WebService(this, ChaptersOfSubjects.this, reqObject, Constants.classURL
        );
        try {
            webService.getData();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setAdpter() {
        chaptersOfSubjectAdapter = new ChaptersOfSubjectAdapter(groupItem, childItemName, childItemLink);

        chaptersOfSubjectAdapter.setInflater((LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE), this);
        expandableListView.setAdapter(chaptersOfSubjectAdapter);
    }


    @Override
    public void OnResponose(JSONObject JsonResponse, String keyName) throws JSONException, ParseException {
        // Clearing the shared list first keeps an earlier response's chapters from piling up with
        // the new ones.
        ModelObjSaveArrayList.Model_VolleyResponseObjForChapters.clear();
        // The dialog is dismissed before any checks, so it closes even when the response is null
        // or reports false status.
        alertDialogCreate.AlertDialogDismiss();
        if (JsonResponse != null) {
            try {
                if (JsonResponse.getBoolean("status")) {

                    JSONArray DataObject = JsonResponse.getJSONArray("data");
                    for (int i = 0; i < DataObject.length(); i++) {
                        JSONObject JsonObjectData = DataObject.getJSONObject(i);
                        String classId = JsonObjectData.getString("chapter_id");
                        String className = JsonObjectData.getString("name");
                        // A chapter without the "excercise" key is left out of the list, and a
                        // toast appears for each such chapter.
                        if (JsonObjectData.has("excercise")) {
                            JSONArray Excercise_Names = JsonObjectData.getJSONArray("excercise");
                            String[] excercise_name = new String[Excercise_Names.length()];
                            String[] excercise_views = new String[Excercise_Names.length()];
                            for (int j = 0; j < Excercise_Names.length(); j++) {
                                JSONObject excerciseObject = Excercise_Names.getJSONObject(j);
                                excercise_name[j] = excerciseObject.getString("name");
                                excercise_views[j] = excerciseObject.getString("view");
                            }
                            Model_VolleyResponse model = new Model_VolleyResponse(Integer.parseInt(classId), className, excercise_name, excercise_views);
                            ModelObjSaveArrayList.Model_VolleyResponseObjForChapters.add(model);
                        } else {
                            Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Example: data holding chapters A with 3 exercises and B with 1 gives
                    // groupItem [A, B] and childItemName [[3 names], [1 name]].
                    setGroupData();
                    setChildGroupData();
                    setAdpter();

                } else {
                    Toast.makeText(this, "No data found", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
