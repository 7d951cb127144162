/*
 * Checks how ProxyUrlInterceptor redirects requests using the base URLs held in ProxyUrlConstants.
 * A request with a Domain-Name header goes to the URL registered under that header's value, and
 * the header is removed. A request without the header goes to the URL registered under
 * Base_Global_Domain_Name. A second interceptor records each rewritten request and answers it
 * itself, so no request leaves the process.
 */
package com.valvodex.modular.http.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valvodex.component.net.ProxyUrlConstants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProxyUrlInterceptorTest {

    @After
    public void clear() {
        // urlMap is static, so the hosts registered in a test would otherwise still be there for
        // later tests.
        ProxyUrlConstants.urlMap.clear();
    }

    @Test
    public void domainNameHeaderPicksTheHostAndOtherRequestsGoToTheGlobalHost() throws Exception {
        ProxyUrlConstants.putUrl("global_domain", "http://localhost:8081/global");
        ProxyUrlConstants.putUrl("Base_Global_Domain_Name", "http://localhost:8080");
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ProxyUrlInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                })
                .build();

        client.newCall(new Request.Builder().url("https://gateway.example/api/app/userVisit?server=US")
                .header("Domain-Name", "global_domain").build()).execute();
        client.newCall(new Request.Builder().url("https://gateway.example/api/app/banner").build()).execute();

        assertEquals("http://localhost:8081/global/api/app/userVisit?server=US", sent.get(0).url().toString());
        assertNull(sent.get(0).header("Domain-Name"));
        assertEquals("http://localhost:8080/api/app/banner", sent.get(1).url().toString());
    }
}
