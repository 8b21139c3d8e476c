/*
 * Shows one of three PDF agreements, chosen by the string passed under Constant.DATA_KEY. initData
 * sets the title and starts a background download of the matching file from baseUrl.
 * RetrivePDFStream opens the connection off the main thread, and onPostExecute either loads the
 * stream into the PDF view or shows a failure toast. An unmatched or missing type loads nothing
 * and leaves the title as the layout sets it.
 */
package com.norraria.yantou.activity.myinfo;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.utils.Constant;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DocumentActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    public PDFView pdfView;

    @BindView(R.id.title)
    public TextView title;

    public static String baseUrl = "http://docs.example:8002/static";

    public String documentType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_document;
    }

    @Override
    public void initData() {
        // Each test calls equals on the constant, so a null extra matches no branch. title must
        // already be bound when initData runs.
        documentType = getIntent().getStringExtra(Constant.DATA_KEY);

        if (Constant.A_KEY.equals(documentType)) {
            title.setText("会员服务协议");

            RetrivePDFStream retrivePdfStream = new RetrivePDFStream();
            retrivePdfStream.execute(baseUrl + "/download/" + "示例会员服务协议_终版.pdf");
        } else if (Constant.TYPE_B.equals(documentType)) {
            title.setText("用户使用协议");

            RetrivePDFStream retrivePdfStream = new RetrivePDFStream();
            retrivePdfStream.execute(baseUrl + "/download/" + "示例APP用户使用协议_终版.pdf");
        } else if (Constant.TYPE_C.equals(documentType)) {
            title.setText("隐私政策");

            RetrivePDFStream retrivePdfStream = new RetrivePDFStream();
            retrivePdfStream.execute(baseUrl + "/download/" + "示例APP隐私政策_终版.pdf");
        }
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public class RetrivePDFStream extends AsyncTask<String, Void, InputStream> {
        @Override
        public InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {

                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // Only HTTP 200 yields a stream. Any other code disconnects and returns null, as
                // does an IOException, and both end in the failure toast.
                if (urlConnection.getResponseCode() == 200) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    urlConnection.disconnect();
                }
            } catch (IOException e) {
                return null;
            }

            return inputStream;
        }

        @Override
        public void onPostExecute(InputStream inputStream) {
            if (inputStream == null) {
                Toast.makeText(DocumentActivity.this, "文档加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            PDFView.Configurator c = pdfView.fromStream(inputStream);
            c.password("Your Password");  //包含密码的PDF文档打开
            c.load();
        }

    }
}
