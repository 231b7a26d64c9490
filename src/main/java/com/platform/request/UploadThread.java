/*
 * Uploads one file as a hand-built multipart/form-data POST over HttpURLConnection on its own
 * thread and reports back through the MessageHandler. It appends the token to the URL, writes one
 * part header naming formName and fileName with type image/jpg, streams the file bytes, writes the
 * closing delimiter, then reads the reply. HTTP 200 sends code 200 with the body text. Any other
 * status sends 700 with the upload_file_fail string resource. Any exception sends 600 with the
 * exception object itself.
 */
package com.platform.request;

import android.content.Context;
import android.os.HandlerThread;

import com.platform.callback.MessageHandler;
import com.platform.capacity.R;
import com.platform.log.LogUtil;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class UploadThread extends HandlerThread {

    final MessageHandler callback;
    final String url;
    final String token;
    final String filePath;
    final String fileName;
    final String formName;
    final Context context;

    UploadThread(String threadName, String url, String token, String filePath, String fileName, String formName, MessageHandler callback, Context context) {
        super(threadName);
        this.url = url;
        this.token = token;
        this.filePath = filePath;
        this.fileName = fileName;
        this.formName = formName;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {

        final String BOUNDARY = "---------------------------265001916915724";
        final String MP_BOUNDARY = "--" + BOUNDARY;
        // The part opener is "--" plus BOUNDARY, and the closing delimiter adds "--" after it as
        // well, which marks the end of the multipart body.
        final String END_MP_BOUNDARY = "--" + BOUNDARY + "--";
        DataOutputStream ds = null;
        String uploadUrl = url + "&token=" + token;
        URL urlObj = null;
        try {
            urlObj = new URL(uploadUrl);
            LogUtil.log("SimplePostRequest", "upfile:" + filePath + ",fileName:" + fileName);

            HttpURLConnection con = (HttpURLConnection) urlObj.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("connection", "Keep-Alive");
            con.setRequestProperty("Content-Type", "text/plain");
            // The second setRequestProperty replaces the text/plain value, so the request goes out
            // as multipart with BOUNDARY.
            con.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + BOUNDARY);
            ds = new DataOutputStream(con.getOutputStream());// 向服务器推送数据的流

            FileInputStream fin = new FileInputStream(filePath);

            LogUtil.log("SimplePostRequest", "fin:" + fin);
            String fileNameStr = MP_BOUNDARY + "\r\n" + "Content-Disposition: form-data; name=\"" + formName
                    + "\"; filename=\"" + fileName + "\"\r\n" + "Content-Type: image/jpg" + "\r\n\r\n";
            ds.write(fileNameStr.getBytes());

            int maxBufferSize = 512 * 1024;
            // Each chunk is sized by available() and capped at 512 KiB (524288 bytes). A
            // 1048576-byte file is read as two full chunks; the third pass sees available() == 0,
            // reads 0 bytes, and the loop ends. An empty file writes no content bytes.
            int bufferSize = Math.min(fin.available(), maxBufferSize);
            byte[] buffer = new byte[bufferSize];
            int bytesReads = fin.read(buffer, 0, bufferSize);
            while (bytesReads > 0) {
                ds.write(buffer, 0, bufferSize);
                bufferSize = Math.min(fin.available(), maxBufferSize);
                bytesReads = fin.read(buffer, 0, bufferSize);
            }
            fin.close();
            ds.writeBytes("\r\n" + "\r\n");
            ds.writeBytes(END_MP_BOUNDARY);
            // getResponseCode sends the request and waits for the status, so every body byte,
            // including the closing delimiter, has to be written before this call.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStreamReader input = new InputStreamReader(con.getInputStream(), "UTF-8");
                StringBuilder result = new StringBuilder();
                int ch;
                // The reply is read one char at a time from a UTF-8 reader until -1 and collected
                // whole before it goes to the callback.
                while ((ch = input.read()) != -1) {
                    result.append((char) ch);
                }
                callback.sendResult(200, result.toString());
                LogUtil.log("SimplePostRequest", "result " + result.toString());
            } else {
                LogUtil.log("SimplePostRequest", "result upload file failed");
                String message = context.getResources().getString(R.string.upload_file_fail);
                callback.sendResult(700, message);
            }

            if (ds != null) {
                ds.flush();
                ds.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.sendResult(600, e);
        }
    }
}
