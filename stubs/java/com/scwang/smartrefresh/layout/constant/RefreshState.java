// Stand-in for SmartRefreshLayout v1 (no v1 artifact is served by a registry).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState { None, Refreshing, Loading }
