/*
 * Sends a POST with no body to a URL and returns the whole response body as text, or null if any
 * exception occurs along the way. makeServiceCall opens the connection and hands its input stream
 * to convertStreamToString, which reads it line by line and closes it.
 */
package com.dorraro.king.bhaijan.status;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class king_httpHandle {
    private static final String TAG = king_httpHandle.class.getSimpleName();

    public king_httpHandle(){

    }

    public String makeServiceCall(String url){
        String response = null;
        try {
            URL url1 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
            conn.setRequestMethod("POST");
            // getInputStream throws IOException on an HTTP error status, so such responses also
            // yield null.
            InputStream in = new BufferedInputStream(conn.getInputStream());
            response = convertStreamToString(in);

        }catch (MalformedURLException e){

        }catch (ProtocolException e){

        }catch (IOException e){

        }catch (Exception e){

        }

        return response;
    }

    private String convertStreamToString(InputStream inputstream){
        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
        StringBuilder stringbuilder = new StringBuilder();

         String line;
         try {
             while ((line = bufferedreader.readLine())!=null){
                 // Each line gets a trailing newline, so a body ending without one gains one, and
                 // CR LF endings become LF.
                 stringbuilder.append(line).append('\n');

             }
         }catch (IOException e){
             e.printStackTrace();
         }
        finally {
             try {
                 inputstream.close();

             }catch (IOException e){
                 e.printStackTrace();
             }
        }

        return stringbuilder.toString();
    }
}
