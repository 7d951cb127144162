/*
 * Sends a device's details as a JSON body in an HTTPS POST and returns the server's reply as text.
 * Both the field values and the target address come from the given DeviceInfoBean. Connection
 * errors and reply codes of 300 or more are thrown to the caller, while a failure to build the
 * JSON is only printed.
 */
package com.xm.sdk;

import com.xm.sdk.log.XMLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SignedJsonPoster {
    /**
     * @param d 设备信息
     * @return 成功返回服务器的响应内容
     */
    public static String postSignedJson(DeviceInfoBean d) throws Exception {
        String returnValue = "";
        // Each key takes the value of the getter beside it as written; if a put throws, the keys
        // added before it are still sent.
        JSONObject jsonParam = new JSONObject();//存储输入参数的json对象
        try {
            jsonParam.put("sign_ts", d.getSearchTime());
            jsonParam.put("app_key", d.getSerialNumber());
            jsonParam.put("sign", d.getDeviceModel());
            jsonParam.put("sn", d.getMacAddress());
            jsonParam.put("did", d.getVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonParam.toString();
        // The address must be an https URL, since the cast to HttpsURLConnection fails for other
        // schemes.
        String urlStr = d.getIpAddress();
        URL url;

        OutputStream os = null;
        InputStream is = null;
        BufferedReader br = null;
        InputStreamReader isr = null;
        // 初始化SSLContext
        SSLContext sc = SSLContext.getInstance("SSL");
        SecureRandom sr = new SecureRandom();
        sc.init(null, null, sr);
        SSLSocketFactory ssf = sc.getSocketFactory();
        try {
            url = new URL(urlStr);
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();

            connection.setSSLSocketFactory(ssf);

            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.setRequestProperty("Content-Length", String.valueOf(content.length()));
            connection.setRequestProperty("Content-Type", "application/json");
            connection.connect();
            os = connection.getOutputStream();
            os.write(content.getBytes("utf-8"));
            os.close();
            // Codes below 300 count as success; reply lines are joined without their line breaks,
            // so a two-line body comes back as one string.
            if (connection.getResponseCode() < 300) {
                XMLog.log("response wake " + connection.getResponseCode());
                is = connection.getInputStream();
                isr = new InputStreamReader(is, "utf-8");
                br = new BufferedReader(isr);
                String output;
                StringBuffer stringBuffer = new StringBuffer();
                while ((output = br.readLine()) != null) {
                    stringBuffer.append(output);
                }

                returnValue = stringBuffer.toString();
            } else {
                throw new Exception("https post failed, response code "+connection.getResponseCode());
            }

        } catch (Exception e) {
            throw e;
        } finally {
            if (os != null)
                os.close();
            if (is != null)
                is.close();
            if (isr != null)
                isr.close();
            if (br != null)
                br.close();
        }
        return returnValue;
    }
}
