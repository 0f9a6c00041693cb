/*
 * Fetches web pages over HTTP with PopUpTask's user agent and basic credentials taken from
 * Helping2. getXmlFromUrl2 adds a database cache keyed by URL. It returns a stored result newer
 * than the expiry window without going to the network. Otherwise it sends a POST and replaces the
 * stored row with the new body. If the response is not 200 or any exception occurs, it returns any
 * stored copy regardless of age, or null if there is none. Timestamps are in seconds.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Time;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Cache
{


    /**
     * Plain GET without the cache; it returns the body, or null after printing any failure. No
     * timeouts are set here, unlike getXmlFromUrl2.
     */
    public String getPage(String url)
    {
        String page = null;

        try{
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(url);

            httpClient.getParams().setParameter("http.useragent",PopUpTask.Agent);
            // The credentials apply to any host and port the client reaches, including redirects.
            httpClient.getCredentialsProvider().setCredentials(new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT),new UsernamePasswordCredentials(Helping2.admob_id, Helping2.start_app_id));

            HttpResponse response1 = httpClient.execute(httpget);
            HttpEntity entity1 = response1.getEntity();
            page = EntityUtils.toString(entity1);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return page;
    }

    /** Process the HTTP request with DB Cache **/
    public String getXmlFromUrl2(String url, Context context, int cacheExpiryTimeMins)
    {

        String xml = null;


        DBCache cached = new DBCache(context);
        cached.open();


        /* Check for cache entry
         *******************************************/

        Time tm = new Time();
        tm.setToNow();
        // Seconds, so that stored timestamps and the cutoff use the same unit.
        long timeStamp = tm.toMillis(false) / 1000;
        // Cutoff handed to the cache lookup: with now = 1,000,000 s and a 10-minute expiry, maxAge
        // = 1,000,000 − 600 = 999,400. The int cast holds second counts up to about 2.1 billion.
        int maxAge = ((int)timeStamp) - cacheExpiryTimeMins * 60;



        Cursor cursor = cached.getRecordsByTime(url, maxAge);
        // A fresh cached row is returned without any network call.
        if(cursor.getCount()>0 )
        {
            // Only the first matching row is used if several exist.
            cursor.moveToFirst();
            xml = cursor.getString( cursor.getColumnIndex("result") );
            cursor.close();
            cached.close();
            return xml;
        }
        cursor.close();



        /* No cached value .. process the HTTP request.
         *****************************************/


        // making HTTP request
        try {

            // The request has no body; the URL alone identifies the resource.
            HttpPost httpPost = new HttpPost(url);

            HttpParams httpParameters = new BasicHttpParams();
// Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
// Set the default socket timeout (SO_TIMEOUT)
// in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpClient httpclient = new DefaultHttpClient(httpParameters);

            httpclient.getParams().setParameter("http.useragent",PopUpTask.Agent);
            ((DefaultHttpClient) httpclient).getCredentialsProvider().setCredentials(new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT),new UsernamePasswordCredentials(Helping2.admob_id, Helping2.start_app_id));
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity httpEntity = null;

            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // Any status other than 200, including redirects and 304, counts as a failure and
            // falls back to the stored copy, ignoring its age.
            if(statusCode != 200){
                // fall back to any stored copy of this url
                Cursor cursor1 = cached.getRecordsByUrl(url);
                if(cursor1.getCount()>0 )
                {
                    cursor1.moveToFirst();
                    xml = cursor1.getString( cursor1.getColumnIndex("result") );
                    cursor1.close();
                    cached.close();
                    return xml;
                }
                cursor1.close();
                cached.close();
                return null;
            }
            httpEntity = httpResponse.getEntity();


            xml = EntityUtils.toString(httpEntity);

            // Deleting before inserting keeps one row per URL, stamped with the time this request
            // began.
            cached.deleteRecordsByUrl(url);
            cached.insertRecords(url, xml, (int) (timeStamp));

        } catch (Exception e) {
            // This path handles connection errors, timeouts after 30 s, and failures while reading
            // or storing the body. The stored copy is returned whatever its age.
            Cursor cursor1 = cached.getRecordsByUrl(url);
            if(cursor1.getCount()>0 )
            {
                cursor1.moveToFirst();
                xml = cursor1.getString( cursor1.getColumnIndex("result") );
                cursor1.close();
                cached.close();
                return xml;
            }

            cursor1.close();
            cached.close();
            return null;
        }


        // The database is closed on the success path too, after the new row is written.
        cached.close();
        return xml;
    }







}
