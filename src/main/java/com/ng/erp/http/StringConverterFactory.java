/*
 * The only converter factory HttpManager registers, and it returns a converter for every type, so
 * it handles all bodies. Replies are read as one string and parsed by a shared Gson into the
 * method's declared return type. Request values are encoded according to their runtime class.
 */
package com.ng.erp.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 回复正文按文本读出, 再用 Gson 转成接口方法声明的返回类型 (如 BaseResultEntity&lt;LoginInfo&gt;);
 * 请求正文: 字符串原样发送 (text/plain), 其它对象转成 JSON.
 */
public class StringConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain; charset=UTF-8");
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * One Gson instance is shared by every converter this factory creates.
     */
    private final Gson gson;

    private StringConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static StringConverterFactory create() {
        return new StringConverterFactory(new Gson());
    }

    /**
     * No type check is made, so Retrofit never falls through to another factory for reply bodies.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    String text = value.string();
                    // Malformed JSON makes Gson throw, and the error reaches the request's
                    // subscriber.
                    return gson.fromJson(text, type);
                } finally {
                    // Closing in finally releases the body even when reading or parsing throws.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                // The runtime class decides the encoding, so a String is sent unquoted: "abc" goes
                // out as abc, while a map goes out as {"k":"v"}.
                if (value instanceof String) {
                    return RequestBody.create(MEDIA_TYPE_TEXT, (String) value);
                }
                return RequestBody.create(MEDIA_TYPE_JSON, gson.toJson(value));
            }
        };
    }
}
