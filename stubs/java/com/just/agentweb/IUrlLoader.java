// Stand-in for AgentWeb (not served by a Maven registry here).
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);
}
