/*
 * Provides three blocking network helpers. httpGet returns a URL's body as one string. httpPost
 * sends form pairs through Apache HttpClient and returns the body only on status 200. downloadFile
 * streams a URL into a temporary file and then renames it to the target path. IO failures are
 * caught inside each method, so callers see a null result or a missing file instead of an
 * exception.
 */
package trousers.zhangzhuan.api;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProxySelector;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 应用程序和服务器通信
 */
public final class HttpUtil
{
    public static String httpGet(String url)
    {
        String result = null;
        InputStreamReader isr = null;
        HttpURLConnection urlConn = null;
        URL mURL = null;
        try
        {
            // A malformed URL leaves mURL null, so the method returns null without connecting.
            mURL = new URL(url);
        } catch (MalformedURLException e1)
        {
        }
        if (mURL != null)
        {
            try
            {
                urlConn = (HttpURLConnection) mURL.openConnection();
                // Both the read timeout and the connect timeout are 20 seconds, given in
                // milliseconds.
                urlConn.setReadTimeout(20 * 1000);
                urlConn.setConnectTimeout(20 * 1000);
                isr = new InputStreamReader(urlConn.getInputStream(), "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                while ((line = br.readLine()) != null)
                {
                    // readLine strips line terminators, so the lines are joined with no separator:
                    // "a\nb" becomes "ab". An empty body leaves result null.
                    result = result == null ? line : result + line;
                }
            } catch (IOException e)
            {
            } finally
            {
                // The reader is closed and the connection dropped whether reading worked or
                // failed.
                try
                {
                    if (isr != null)
                    {
                        isr.close();
                    }
                    if (urlConn != null)
                    {
                        urlConn.disconnect();
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String httpPost(String url, List<String> params)
    {
        String result = null;
        List<NameValuePair> list = null;
        // params is a flat name, value, name, value list, so ["id","7","q","x"] becomes id=7 and
        // q=x. Only a list of even size is paired.
        if (params.size() % 2 == 0)
        {
            list = new ArrayList<NameValuePair>();
            for (int i = 0; i < params.size() / 2; i++)
            {
                list.add(new BasicNameValuePair(params.get(i * 2), params.get(i * 2 + 1)));
            }
        }
        HttpPost httpRequest = new HttpPost(url);
        try
        {
            // The pairs are sent as a URL-encoded form body in UTF-8.
            HttpEntity httpentity = new UrlEncodedFormEntity(list, "UTF-8");
            httpRequest.setEntity(httpentity);
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // routes through the JVM's proxy setting, as the GET requests do
            httpclient.setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()));
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            // Any status other than 200 is logged and the method returns null.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                // The body text is turned back into ISO-8859-1 bytes, and those bytes are decoded
                // with the platform default charset. EntityUtils falls back to ISO-8859-1 when the
                // response names no charset.
                result = new String(strResult.getBytes("ISO8859_1"));
            } else
            {
                Log.d("httpPostRequest", httpResponse.getStatusLine().toString());
            }
        } catch (ClientProtocolException e)
        {
            Log.d("httpPostRequest", e.getMessage().toString());
            e.printStackTrace();
        } catch (UnsupportedEncodingException e)
        {
            Log.d("httpPostRequest", e.getMessage().toString());
            e.printStackTrace();
        } catch (IOException e)
        {
            Log.d("httpPostRequest", e.getMessage().toString());
            e.printStackTrace();
        }
        return result;
    }


    public static void downloadFile(String url, String filePath, DownloadListener listener)
    {
        try
        {
            URL downloadUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
            conn.connect();
            conn.getContentLength();
            InputStream inStream = conn.getInputStream();
            // Data goes to filePath plus ".cjx" first and is renamed to filePath only after the
            // whole body has been read. A download that fails partway therefore never leaves a
            // file at filePath, which is the file getCachedPath checks for.
            File file = new File(filePath + ".cjx");
            // A partial temporary file left by an earlier attempt is removed before writing
            // starts.
            if (file.exists())
            {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] readBytes = new byte[1024];
            int readSize = 0;
            // read returns -1 at the end of the stream, which ends the loop. The data is copied
            // 1024 bytes at a time.
            while ((readSize = inStream.read(readBytes)) > 0)
            {
                fos.write(readBytes, 0, readSize);
            }
            File script = new File(filePath);
            file.renameTo(script);
            fos.close();
            inStream.close();
        } catch (MalformedURLException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
