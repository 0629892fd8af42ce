/*
 * Sends one GET to a fixed market-data endpoint with commons HttpClient and prints the status line
 * and body only for status 200.
 */
package com.velvivik.getpost;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

public class GoldHttpClient {

	public static void main(String[] args) throws IOException {
		HttpClient client = new HttpClient();
		String url = "http://vip.stock.finance.sina.com.cn/quotes_service/api/json_v2.php/Market_Center.getHQNodeData?page=4&num=40&sort=symbol&asc=1&node=new_fdc&_s_r_a=page";
		GetMethod method = new GetMethod(url);
		
		try {
			client.executeMethod(method);
			int status = method.getStatusCode();
			if(status == 200){
				System.out.println("the post return value"+method.getStatusLine());
				String content = method.getResponseBodyAsString();
				System.out.println(content);
			}
		} finally {
			// Runs whether or not execution throws, so the connection is always returned.
			method.releaseConnection();
		}

	}

}
