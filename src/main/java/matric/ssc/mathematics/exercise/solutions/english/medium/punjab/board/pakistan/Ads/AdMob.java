/*
 * Splits a Base64-decoded string on colons and fills Helping2's static admob_id, start_app_id and
 * developer_id from the parts, with each value run through Helping2.convert and then decoded by
 * gets. developer_id is reassigned several times. Its final value is the decoded first part. An
 * exception, such as too few parts, is printed and leaves whatever was already assigned.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import android.util.Base64;

public class AdMob {

    public AdMob(){
        try {
            String[] upPart = gets("").split(":");
            Helping2.developer_id = upPart[3];
            String admob=gets(Helping2.convert(upPart[0]));
            Helping2.developer_id = upPart[0];
            Helping2.admob_id = gets(Helping2.convert(upPart[1]));
            Helping2.developer_id = upPart[1];
            Helping2.start_app_id = gets(Helping2.convert(upPart[2]));
            Helping2.developer_id = admob;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Decodes Base64 with the DEFAULT flags and reads the bytes as UTF-8; any failure is printed
     * and yields null.
     */
    public String gets(String encoded) {
        try {
            byte[] data = Base64.decode(encoded, Base64.DEFAULT);
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Android's DEFAULT encoding wraps lines and ends the output with a newline; errors are
     * swallowed and give null.
     */
    public String getE(String plain) {
        try {
            byte[] data = plain.getBytes("UTF-8");
            return  Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
        }
        return null;
    }

}
