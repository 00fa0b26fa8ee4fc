// Stand-in for the ShareSDK one-key share panel (the sharing service is not available here): shows what would be shared.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

public class OnekeyShare {

    private String title, titleUrl, imageUrl, text, url, comment, site, siteUrl;
    /** No platform client is signed into here, so there is nothing to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Shows the content in a dialog instead of sending it to a sharing platform. */
    public void show(Context context) {
        String message = text + "\n" + titleUrl + "\n" + url + "\n" + imageUrl + "\n" + comment + "\n" + site + " " + siteUrl;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("分享", null)
                .setNegativeButton("取消", null)
                .show();
    }
}
