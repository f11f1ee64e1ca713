/*
 * RxHttp base URLs: baseUrl is the default domain for requests, and mock is registered under the
 * domain name "mock".
 */
package com.callenia.common_base.net;

import rxhttp.wrapper.annotation.DefaultDomain;
import rxhttp.wrapper.annotation.Domain;

public class Url {
    @DefaultDomain
    public static String baseUrl = "https://www.api-host.example/api";

    @Domain(name = "mock")
    public static String mock = "http://test.mock-host.example:3000/mock/33/";
}
