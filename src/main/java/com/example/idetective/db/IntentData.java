/*
 * Fetches one page of MyPage records from a server endpoint, sending the page number given at
 * construction as the page query parameter, and parses the JSON array reply. Each getData call
 * makes a new HTTP request through getStringData.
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

public class IntentData {
	// The server's address comes from the setting idetective.server; today's address is the default.
	private String URL=System.getProperty("idetective.server", "http://203.0.113.10:8088")+"/IDetective/GetData";
	private int page;
	public IntentData(int page){
		this.page=page;
	}
	
	public String getStringData(){
		String s=null;
		// For page 3 the request ends in /IDetective/GetData?page=3.
		HttpGet httpRequest=new HttpGet(URL+"?page="+page);
		try {
			HttpClient client=new DefaultHttpClient();
			HttpParams parms=client.getParams();
			HttpConnectionParams.setConnectionTimeout(parms, 8000);
			HttpConnectionParams.setSoTimeout(parms, 8000);
			HttpResponse httpResponse=client.execute(httpRequest);
			if(httpResponse.getStatusLine().getStatusCode()==200){
				// The body is kept as EntityUtils decodes it, with none of the GBK re-decoding
				// done in GithubData.
				s=EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
	public List<MyPage> getData(){
		List<MyPage> list=new ArrayList<MyPage>();
		// A null body from a failed request or a non-200 status gives an empty list; a parse error
		// keeps the entries read before it.
		String json=getStringData();
		if(json!=null){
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
		return list;
	}
	
}
