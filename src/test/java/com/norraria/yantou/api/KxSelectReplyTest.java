package com.norraria.yantou.api;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.norraria.yantou.model.BaseEntityY;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DesUtils;

import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** A news-flash reply read through KXService as the app reads it, its text decrypted with the app's key. */
@RunWith(RobolectricTestRunner.class)
public class KxSelectReplyTest {

    @Test
    public void newsFlashReplyIsParsedAndDecrypted() throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        byte[] key = Constant.YANKE_KEY.getBytes();
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key));
        String secret = Base64.encodeToString(cipher.doFinal("央行今日开展逆回购操作".getBytes("UTF-8")), Base64.NO_WRAP);
        String body = "{\"ret_code\":0,\"err_msg\":\"\",\"data\":[{\"kx_id\":\"42\",\"kx_contents\":\"" + secret
                + "\",\"stars\":4,\"is_pro\":true,\"main_tags\":\"1002\"}]}";
        final String[] asked = new String[1];
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            asked[0] = chain.request().url().toString();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        }).build();
        KXService service = new Retrofit.Builder().baseUrl("http://api.example:8002/rest/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(KXService.class);

        BaseEntityY<List<KXSelectResp>> reply = service.selectKx("", Arrays.asList("1002"), Arrays.asList("8000"),
                "2026-12-16 23:59:59", 4).blockingFirst();

        assertEquals("http://api.example:8002/rest/docapp/app/index/kx_select?kx_id=&main_tags=1002&sub_tags=8000"
                + "&post_time=2026-12-16%2023%3A59%3A59&stars=4", asked[0]);
        assertEquals(0, reply.getRet_code());
        KXSelectResp flash = reply.getData().get(0);
        assertEquals("42", flash.getKx_id());
        assertEquals(4, flash.getStars());
        assertEquals("央行今日开展逆回购操作", DesUtils.decrypt(Constant.YANKE_KEY, flash.getKx_contents()));
    }
}
