/*
 * Fetches a JSON index file and numbered JSON data files from a static host and parses them into
 * MyPage lists. getMainIndex reads a number from main.json, and getData walks the files
 * db/<n>.json downward from a start number. Network and parse failures are printed, not thrown,
 * and become null, -1 or a shorter list.
 */
package com.example.idetective.db;

import com.example.idetective.entity.MyPage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GithubData {

	// The host's address comes from the setting idetective.data; today's address is the default.
	private static String host(){
		return System.getProperty("idetective.data", "http://static.example/idetective/");
	}
	private static String mainJson="main.json";
	private static String url="db/";
	public static String getMainIndexString(){
		HttpGet httpRequest=new HttpGet(host()+mainJson);
		String result=null;
		try {
			HttpClient client=new DefaultHttpClient();
			HttpParams parms=client.getParams();
			// Connect and read timeouts are 4 seconds each for the index file, half the 8 seconds
			// used for the data files below.
			HttpConnectionParams.setConnectionTimeout(parms, 4000);
			HttpConnectionParams.setSoTimeout(parms, 4000);
			HttpResponse httpResponse=client.execute(httpRequest);
			if(httpResponse.getStatusLine().getStatusCode()==200){
				String strResult=EntityUtils.toString(httpResponse.getEntity());
				// When the response names no charset, EntityUtils decodes it as ISO-8859-1, one
				// char per byte; turning those chars back into bytes and decoding them as GBK
				// reads the body as GBK text.
				result=new String(strResult.getBytes("ISO-8859-1"), "GBK");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String getStringData(int index){
		// For index 12 this requests db/12.json under the host path.
		HttpGet httpRequest=new HttpGet(host()+url+index+".json");
		String result=null;
		try {
			HttpClient client=new DefaultHttpClient();
			HttpParams parms=client.getParams();
			HttpConnectionParams.setConnectionTimeout(parms, 8000);
			HttpConnectionParams.setSoTimeout(parms, 8000);
			HttpResponse httpResponse=client.execute(httpRequest);
			if(httpResponse.getStatusLine().getStatusCode()==200){
				String strResult=EntityUtils.toString(httpResponse.getEntity());
				result=new String(strResult.getBytes("ISO-8859-1"), "GBK");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static List<MyPage> getData(int start,int end){
		List<MyPage> list=new ArrayList<MyPage>();
		// Counts down from start to end inclusive: start 10 and end 7 fetch files 10, 9, 8 and 7
		// in that order, and start below end fetches nothing and returns an empty list.
		for(int j=start;j>=end;j--){
			String json=getStringData(j);
			if(json!=null){
				// A missing file is skipped; a parse error part way through keeps the entries from
				// that file already added.
				try {
					JSONArray ja=new JSONArray(json);
					for(int i=0;i<ja.length();i++){
						JSONObject jo=ja.getJSONObject(i);
						String p_id_str=jo.getString("p_id");
						int p_id=Integer.parseInt(p_id_str);
						String p_url=jo.getString("p_url");
						String p_answer=jo.getString("p_answer");
						MyPage mp=new MyPage(p_id,p_url,p_answer);
						list.add(mp);
					}
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		}
		
		return list;
	}
	
	public static int getMainIndex(){
		// Stays -1 when the download fails, the array is empty or the id cannot be parsed.
		int i=-1;
		String json=getMainIndexString();
		if(json!=null){
			try {
				JSONArray ja=new JSONArray(json);
				// only the first entry holds the index
				for(int n=0;n<ja.length();n++){
					JSONObject jo=ja.getJSONObject(n);
					String id_str=jo.getString("id");
					i=Integer.parseInt(id_str);
					break;
				}
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		return i;
	}
}
