/*
 * Builds WeChat share requests and sends them through the IWXAPI the caller passes in: bitmap
 * images, and webpage links whose title and thumbnail path come from the constructor. Both public
 * send paths first check that WeChat is installed and that its supported API level reaches
 * TIMELINE_SUPPORTED_VERSION, and show a toast and return otherwise. Thumbnails are scaled to a
 * WX_THUMB_SIZE square and turned into JPEG bytes by bmpToByteArray. Each request gets a
 * time-based transaction id from buildTransaction, and a boolean chooses timeline or chat session.
 */
package com.cyverel.mixboom.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.Toast;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

// 微信分享
public class WXShareAPI {

    private Context context;
    private IWXAPI api;
    /**
     * Side length in pixels of the square thumbnail, so thumbnails are scaled to 120x120 before
     * JPEG encoding.
     */
    private int WX_THUMB_SIZE = 120;//缩略图大小
    /**
     * Lowest getWXAppSupportAPI value that both send methods accept.
     */
    public static final int TIMELINE_SUPPORTED_VERSION = 553779201;
    private String sharedTitle;
    /**
     * Set only by the four-argument constructor; when it is null or empty, the link share falls
     * back to the launcher icon.
     */
    private String bitmapPath;

    public WXShareAPI(Context context, String sharedTitle, IWXAPI api) {
        this.context = context;
        this.sharedTitle = sharedTitle;
        this.api = api;
    }

    public WXShareAPI(Context context, String sharedTitle, String bitmapPath, IWXAPI api) {
        this.context = context;
        this.sharedTitle = sharedTitle;
        this.bitmapPath = bitmapPath;
        this.api = api;
    }

    /**
     * Overload that passes 0 as params.
     */
    public void sendMessageToWX(String shareUrl, int rewardMark, boolean bSceneTimeLine) {
        sendMessageToWX(shareUrl,rewardMark,bSceneTimeLine,0);
    }

    /**
     * Sends bmp as the image and a scaled copy as its thumbnail, to the timeline when
     * bSceneTimeLine is true and to a chat session otherwise.
     */
    public void sendImageToWX(Bitmap bmp, boolean bSceneTimeLine){
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, context.getResources().getString(R.string.errcode_no_wx), Toast.LENGTH_SHORT).show();
            return;
        }
        if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
            Toast.makeText(context, context.getResources().getString(R.string.errcode_unknown), Toast.LENGTH_LONG).show();
            return;
        }
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();

        msg.mediaObject = imgObj;

        // Any exception from scaling, encoding or sending is caught here and shown as a long toast
        // instead of propagating.
        try {
            //设置缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, WX_THUMB_SIZE, WX_THUMB_SIZE, true);
            bmp.recycle();
            // needRecycle true frees thumbBmp after its bytes are taken.
            msg.thumbData = bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The prefix plus current millis gives ids such as img12345.
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = bSceneTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }catch (Exception e){
            Toast.makeText(context,"发送分享失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 微信发送请求发送网页链接
     */
    public void sendMessageToWX(String shareUrl,int rewardMark, boolean bSceneTimeLine, Object params){
        // Same two checks as sendImageToWX, but reported through ToastUtil.
        if(!api.isWXAppInstalled()){
            ToastUtil.getToast().toast(context.getResources().getString(R.string.errcode_no_wx));
            return;
        }

        if(api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION){
            ToastUtil.getToast().toast(context.getResources().getString(R.string.errcode_unknown));
            return;
        }

        //初始化一个WXWebpageObject对象，填写url
        WXWebpageObject webpageObject =new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        //设置WXMediaMessage参数
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);

        // A null title leaves the message's own default.
        if(sharedTitle!=null){
            wxMediaMessage.title = sharedTitle;
        }

        //设置缩略图
        Bitmap bmp;
        // A non-empty path is decoded from disk; if decoding returns null, the message is sent
        // with no thumbnail.
        if(bitmapPath!=null&&!bitmapPath.equals("")){
            bmp = BitmapFactory.decodeFile(bitmapPath);
            if(bmp!=null){
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(bmp, WX_THUMB_SIZE, WX_THUMB_SIZE, true);
                bmp.recycle();
                wxMediaMessage.thumbData = bmpToByteArray(thumbBitmap, true);
            }
        }else{
            // Without a path the launcher icon is used unscaled, and bmpToByteArray still crops it
            // to a square.
            bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            wxMediaMessage.thumbData = bmpToByteArray(bmp,true);
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction用于唯一标识一个请求
        req.transaction = buildTransaction("webpage");
        req.message = wxMediaMessage;
        //发送到聊天界面 — WXSceneSession
        //发送到朋友圈 — WXSceneTimeline
        req.scene = bSceneTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * Sends the file at bitmapPath as an image straight to a chat session; a path that fails to
     * decode returns without sending.
     */
    public void share(String bitmapPath){
        Bitmap bmp = BitmapFactory.decodeFile(bitmapPath);
        if (bmp == null) {
            return;
        }
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, WX_THUMB_SIZE, WX_THUMB_SIZE, true);
        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 创建唯一标识
     */
    private String buildTransaction(final String type){
        // A null type gives the bare millis string.
        return (type==null) ? String.valueOf(System.currentTimeMillis()):type+System.currentTimeMillis();
    }

    /**
     * 将bitmap裁剪为正方形并转为jpeg格式的字节流
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // Both sides take the shorter edge, so a 300x200 bitmap becomes a 200x200 square copied
        // 1:1 from the top-left, dropping the right 100 columns.
        int width= bmp.getHeight()>bmp.getWidth()?bmp.getWidth():bmp.getHeight();
        int height=bmp.getHeight()>bmp.getWidth()?bmp.getWidth():bmp.getHeight();

        // RGB_565 has no alpha, which JPEG cannot store anyway.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // 关闭输出流失败时重试
        while (true) {
            canvas.drawBitmap(bmp,  new Rect(0,0,width,height), new Rect(0,0,width,height), null);
            // The source is freed only when needRecycle is set, so callers passing false can keep
            // using it.
            if (needRecycle) {
                bmp.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Quality 100, so the byte size depends on the square's dimensions rather than on
            // compression.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            bitmap.recycle();

            byte[] result = output.toByteArray();
            try {
                // ByteArrayOutputStream.close has no effect, so the first pass returns here.
                output.close();
                return  result;
            } catch (Exception e) {
                width= bmp.getHeight();
                height=bmp.getHeight();
            }
        }
    }
}
