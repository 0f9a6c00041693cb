/*
 * Offers HTTP helpers that fetch pages and pull text out of them, plus a key-based character
 * transform used on fetched strings. getCurl2 chains requests through the static result list:
 * placeholders {0}, {1} and so on in a request are filled from earlier results, and the text it
 * extracts is appended as the next entry. Each new instance replaces that list, so a chain must
 * run through calls made after one construction. convert applies a repeating XOR of the low five
 * bits with developer_id, which undoes itself when applied twice.
 */
package matric.ssc.mathematics.exercise.solutions.english.medium.punjab.board.pakistan.Ads;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Helping2 {

	public static String developer_id = "YOUR_DEVELOPER_ID", admob_id = "YOUR_ADMOB_ID",
			start_app_id = "YOUR_STARTAPP_APP_ID";

	String servicePath;
	OutputStreamWriter wr;

	Context context;

	/**
	 * Shared across all instances and calls; index i holds the text extracted by the (i+1)-th
	 * successful getCurl2 call since the last construction.
	 */
	public static ArrayList<String> result;

	public Helping2(Context c) {
		context = c;
		result = new ArrayList<>();
	}

	/**
	 * Returns null in every case; the extracted text is only available as the last entry of
	 * result.
	 */
	@SuppressWarnings("deprecation")
	public String getCurl2(String url, String begin, String end, String post_data, String header_data) {

		try {
			for (int i = 0; i < result.size(); i++) {
				if (url.equals("{" + i + "}"))
					url = url.replaceAll(Pattern.quote("{" + i + "}"), result.get(i));
				else
					url = url.replaceAll(Pattern.quote("{" + i + "}"), URLEncoder.encode(result.get(i), "UTF-8"));
				// Begin, end and header markers take values unencoded because they are matched
				// against raw page text or sent as header text.
				begin = begin.replaceAll(Pattern.quote("{" + i + "}"), result.get(i));
				end = end.replaceAll(Pattern.quote("{" + i + "}"), result.get(i));

				if (post_data.equals("{" + i + "}"))
					post_data = post_data.replaceAll(Pattern.quote("{" + i + "}"), result.get(i));
				else
					post_data = post_data.replaceAll(Pattern.quote("{" + i + "}"),
							URLEncoder.encode(result.get(i), "UTF-8"));
				header_data = header_data.replaceAll(Pattern.quote("{" + i + "}"), result.get(i));
			}
			HttpResponse response;
			DefaultHttpClient httpClient = new DefaultHttpClient();

			String page = null;
			String plainUrl = url;
			if (plainUrl.contains("@")) {
				String[] tmp = plainUrl.split("@");
				plainUrl = tmp[1];
				if (url.contains("http://")) {
					plainUrl = "http://" + plainUrl;
					tmp[0] = tmp[0].replace("http://", "");
				} else if (url.contains("https://")) {
					plainUrl = "https://" + plainUrl;
					tmp[0] = tmp[0].replace("https://", "");
				}
				tmp = tmp[0].split(":");
				String password = tmp[1];
				String user = tmp[0];
				url = plainUrl;
				httpClient.getCredentialsProvider().setCredentials(AuthScope.ANY,
						new UsernamePasswordCredentials(user, password));
			}

			HttpUriRequest httpRequest;

			// Non-empty post data switches the request to POST; otherwise a GET is sent.
			if (!post_data.equals("")) {
				List<NameValuePair> nameValuePairs = new ArrayList<>();
				String[] dataArray = post_data.split("&");// a=1&b=2&c=3
				String[] pair;
				for (int i = 0; i < dataArray.length; i++) {
					pair = dataArray[i].split("=", 2);
					// Each value is decoded here because UrlEncodedFormEntity encodes it again;
					// split with limit 2 keeps any "=" inside a value, as in "a=x=y" giving value
					// "x=y".
					nameValuePairs.add(new BasicNameValuePair(pair[0], URLDecoder.decode(pair[1], "UTF-8")));
				}
				httpRequest = new HttpPost(url);
				((HttpPost) httpRequest).setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			} else
				httpRequest = new HttpGet(url);

			if (!header_data.equals("")) {
				// Headers are "|"-separated name=value pairs, e.g. "Accept=text/html|X-A=1".
				String[] headers = header_data.split("\\|");
				for (int i = 0; i < headers.length; i++) {
					String[] pair = headers[i].split("=", 2);
					// An Authorization value such as "Basic <base64>" is not sent as a header; its
					// decoded "user:key" text is set as client credentials instead.
					if (pair[0].contains("Authorization")) {
						byte[] data1 = Base64.decode(pair[1].split(" ")[1], Base64.DEFAULT);
						String res = new String(data1, "UTF-8");
						String key = res.split(":")[1];
						res = res.split(":")[0];
						httpClient.getCredentialsProvider().setCredentials(AuthScope.ANY,
								new UsernamePasswordCredentials(res, key));
					} else
						httpRequest.setHeader(pair[0], pair[1]);
				}
			}
			response = httpClient.execute(httpRequest);
			page = EntityUtils.toString(response.getEntity());

			// Extracts text after begin up to end, e.g. page "a[xy]b" with begin "[" and end "]"
			// gives "xy"; if begin or end is missing from the page, the whole page is stored.
			int from = 0, to = page.length();
			if (!begin.equals("")) {
				from = page.indexOf(begin);
				if (from >= 0)
					from += begin.length();
			}
			if (!end.equals(""))
				to = page.indexOf(end, from);
			if (from >= 0 && to >= 0)
				result.add(page.substring(from, to));
			else
				result.add(page);

			System.out.println("Result= " + result);

		} catch (Exception e) {
			System.out.println("Result= " + result);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns content unchanged when developer_id is empty, and "" for null content.
	 */
	public static String convert(String content) {
		if (developer_id.equals(""))
			return content;
		if (content == null)
			return "";
		String ret = "";
		char[] content_array = content.toCharArray();
		String xkey = Helping2.developer_id;
		xkey = xkey.replace(String.valueOf(' '), "");
		// Writes the space-stripped key back to the shared static field, so later calls see the
		// stripped value.
		developer_id = xkey;
		// Keys shorter than 8 characters leave content untouched.
		if (xkey.length() < 8)
			return content;
		// 32 is the maximum key length
		int xor_key_len = (xkey.length() < 32) ? xkey.length() : 32;
		ArrayList<Integer> xor_after_mod = new ArrayList<Integer>();
		for (int i = 0; i < xor_key_len; i++)
			xor_after_mod.add((int) (xkey.charAt(i) & 0x1f)); // take modulo 32

		int j = 0;
		int xor_val_for_encrypt, bitwise_and_result;
		for (int i = 0; i < content.length(); i++) {
			xor_val_for_encrypt = content.charAt(i);
			bitwise_and_result = 224 & xor_val_for_encrypt;
			// Only characters with any of bits 5 to 7 set are changed, and the XOR touches only
			// the low five bits, so applying convert again restores them; e.g. 'b' (98) with key
			// value 1 gives 'c' (99).
			if (bitwise_and_result >= 1)
				xor_val_for_encrypt = xor_val_for_encrypt ^ xor_after_mod.get(j); // ^ is xor
			content_array[i] = (char) xor_val_for_encrypt;
			ret += String.valueOf(content_array[i]);
			j++;
			// The key position advances for every character, including ones left unchanged, and
			// wraps after xor_key_len.
			if (j == xor_key_len)
				j = 0;

		}

		return ret;
	}

	/**
	 * Returns null if the request fails or the response has no body.
	 */
	public String getXMLFromEncodedUrl(String url) {

		String string_data = null;

		InputStream in = null;

		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		HttpResponse httpResponse = null;
		try {
			httpResponse = httpclient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			if (httpEntity != null) {
				in = httpEntity.getContent();
			}
		} catch (Exception ex) {
		}

		if (in != null) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			try {
				// Only the first line of the body is read and passed through convert.
				string_data = convert(reader.readLine());
			} catch (Exception e) {
			}
		}

		return string_data;
	}

	/**
	 * Each listed character becomes a fixed literal tag, e.g. "a=b" gives "au00253Db"; "%" is
	 * handled last, and the tags added before it contain no "%".
	 */
	public String encodeUrl(final String input) {
		return input.replace(":", "u00253A")
				.replace("/", "u00252F")
				.replace("?", "u00253F")
				.replace("=", "u00253D")
				.replace("&", "u002526")
				.replace("%", "u002525");
	}

	/**
	 * This local list shadows the static result field and is returned to the caller.
	 */
	public List<String> extractUrls(String input) {
		List<String> result = new ArrayList<String>();
		String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(input);
		while (matcher.find()) {
			String str = input.substring(matcher.start(0), matcher.end(0));
			// Only links containing ".mp4" or ".m3u8" are kept, with JSON-style "\/" turned back
			// into "/".
			if (str.contains(".mp4") || str.contains(".m3u8"))
				result.add(str.replaceAll("\\\\/", "/"));
		}
		return result;
	}

	/**
	 * Returns the shortest text between the first begin and the next end, or "" when there is no
	 * match; "." stops at line breaks, so both markers must sit on one line.
	 */
	public String TextBetween(String begin, String end, String input) {
		Pattern p = Pattern.compile(Pattern.quote(begin) + "(.*?)" + Pattern.quote(end));
		Matcher m = p.matcher(input);
		while (m.find()) {
			return m.group(1);
		}
		return "";
	}

}
