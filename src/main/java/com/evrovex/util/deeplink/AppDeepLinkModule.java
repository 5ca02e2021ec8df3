/*
 * Empty class whose only shown use is as the DeepLinkHandler annotation argument on
 * DeepLinkActivity.
 */
package com.evrovex.util.deeplink;

public class AppDeepLinkModule {
}
