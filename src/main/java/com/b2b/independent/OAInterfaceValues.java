package com.b2b.independent;

public class OAInterfaceValues {
    /**
     * OA 服务地址，交给 React 应用作 baseUrl
     */
    public static String OA_HOST = "http://localhost:8080/";
}
