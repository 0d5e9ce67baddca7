// Stand-in for the Getui push SDK (not served by a Maven registry; a vendor push service).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
