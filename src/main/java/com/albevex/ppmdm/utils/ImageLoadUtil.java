/*
 * Shows an image in an ImageView through Glide, and falls back to a direct OkHttp download when
 * Glide fails on a String model. showImgWithDefault turns data: URIs into decoded bytes and wraps
 * matching series-thumbnail or book-page http URLs in a GlideUrl carrying Accept and X-API-Key
 * headers. It then tags the view with the original url before loading. That tag is the state
 * shared with the background OkHttp thread, which posts its bitmap or the ic_app fallback to the
 * view only while the tag still equals the url it fetched.
 */
package com.albevex.ppmdm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoadUtil {
    private static ImageLoadUtil instance;

    private ImageLoadUtil() {}

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static ImageLoadUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoadUtil();
        }
        return instance;
    }

    public static void showImgWithDefault(ImageView img, Object url) {
        RequestOptions options = new RequestOptions();
        // dontAnimate makes Glide set the result without a transition.
        options.dontAnimate();
        
        // Kavita认证处理
        Object finalUrl = url;
        if (url instanceof String) {
            String urlStr = (String) url;
            if (urlStr.startsWith("data:")) {
                // Base64 数据URI处理
                try {
                    int commaIndex = urlStr.indexOf(',');
                    // The comma must sit after position 0 with at least one character after it.
                    // For "data:," the comma is at 5 and the length is 6, so 5 < 5 fails and Glide
                    // gets the string unchanged.
                    if (commaIndex > 0 && commaIndex < urlStr.length() - 1) {
                        String base64 = urlStr.substring(commaIndex + 1);
                        // Glide then loads the decoded byte[] instead of the text; a malformed
                        // payload makes Base64.decode throw IllegalArgumentException, which is
                        // caught below.
                        finalUrl = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finalUrl = url;
                }
            } else if (urlStr.startsWith("http") && 
                      (urlStr.contains("/api/v1/series/") && urlStr.endsWith("/thumbnail") ||
                       urlStr.contains("/api/v1/books/") && urlStr.contains("/pages/"))) {
                // Kavita认证处理
                LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder()
                    .addHeader("Accept", "*/*")
                    .addHeader("X-API-Key", "YOUR_API_KEY");
                // Only http URLs that contain /api/v1/series/ and end in /thumbnail, or that
                // contain both /api/v1/books/ and /pages/, get these headers; && binds tighter
                // than ||, so each pair is tested on its own.
                finalUrl = new GlideUrl(urlStr, headersBuilder.build());
            }
        }
        
        // 清除之前的加载任务；标签记下当前地址，之前的OkHttp下载回来后不再覆盖
        img.setTag(url);
        // Cancels any request Glide still has running for this view before the new one starts.
        Glide.with(img.getContext()).clear(img);
        
        Glide.with(img.getContext())
                .load(finalUrl)
                .apply(options)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        android.util.Log.w("ImageLoadUtil", "图片加载失败: " + model + ", 错误: " + (e != null ? e.getMessage() : "未知错误"));
                        
                        // 如果是字符串URL，尝试使用OkHttp直接加载
                        if (url instanceof String) {
                            // The original string is fetched again, and OkHttp always adds Accept
                            // and X-API-Key, even for urls Glide loaded without them.
                            loadImageWithOkHttp((String) url, img);
                        }
                        // 返回true表示已处理失败情况，避免显示错误占位符
                        return true;
                    }
                    
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        android.util.Log.d("ImageLoadUtil", "图片加载成功: " + model);
                        // 返回false表示使用默认显示
                        return false;
                    }
                })
                .into(img);
    }
    
    /**
     * Runs the request on a new thread, because a blocking execute() must not run on the UI
     * thread. Every view change is posted back, and is dropped once the view has been given
     * another url. Any failure shows ic_app.
     */
    private static void loadImageWithOkHttp(String url, ImageView img) {
        android.util.Log.d("ImageLoadUtil", "尝试使用OkHttp加载图片: " + url);
        
        // 在后台线程执行网络请求
        new Thread(() -> {
            try {
                // A new client with 10-second connect and read timeouts is built on every call.
                okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                        .connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                        .readTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                        .build();
                        
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(url)
                        .addHeader("Accept", "*/*")
                        .addHeader("X-API-Key", "YOUR_API_KEY")
                        .build();
                        
                // Blocks this background thread until the response arrives or a timeout throws
                // into the outer catch.
                okhttp3.Response response = client.newCall(request).execute();
                
                if (response.isSuccessful() && response.body() != null) {
                    // Reads the whole body into memory before decoding.
                    byte[] bytes = response.body().bytes();
                    
                    // 使用BitmapFactory解码图片
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 stores 2 bytes per pixel and drops alpha, so an 800x600 image takes
                    // 960000 bytes instead of the 1920000 that ARGB_8888 would need.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    // A sample size of 1 decodes at full resolution.
                    options.inSampleSize = 1;
                    options.inJustDecodeBounds = false;
                    options.inMutable = true;
                    
                    // Returns null when BitmapFactory does not recognise the bytes as an image,
                    // which leads to the ic_app branch.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // 在UI线程中设置图片
                        img.post(() -> {
                            try {
                                // 检查ImageView是否仍然有效
                                if (img.getContext() != null && !bitmap.isRecycled() && url.equals(img.getTag())) {
                                    // The equality test compares against the tag set in
                                    // showImgWithDefault. If the view has since been given another
                                    // url or has a null tag, it fails and the bitmap is recycled
                                    // instead.
                                    img.setImageBitmap(bitmap);
                                    android.util.Log.d("ImageLoadUtil", "OkHttp图片加载成功: " + url);
                                } else {
                                    android.util.Log.w("ImageLoadUtil", "ImageView无效、已换图或Bitmap已回收: " + url);
                                    if (!bitmap.isRecycled()) {
                                        // The bitmap was never shown, so recycling frees its
                                        // pixels at once rather than at garbage collection.
                                        bitmap.recycle();
                                    }
                                }
                            } catch (Exception e) {
                                android.util.Log.e("ImageLoadUtil", "设置图片时发生异常: " + url, e);
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            }
                        });
                    } else {
                        android.util.Log.w("ImageLoadUtil", "OkHttp无法解码图片或Bitmap已回收: " + url);
                        img.post(() -> {
                            try {
                                // Uses the same tag test as the success path, so a stale failure
                                // never replaces a newer image with ic_app.
                                if (url.equals(img.getTag())) {
                                    img.setImageResource(com.albevex.ppmdm.R.mipmap.ic_app);
                                }
                            } catch (Exception e) {
                                android.util.Log.e("ImageLoadUtil", "设置默认图片时发生异常", e);
                            }
                        });
                    }
                } else {
                    // Any status outside 200 to 299, such as 404, ends here and shows ic_app.
                    android.util.Log.w("ImageLoadUtil", "OkHttp请求失败: " + response.code() + " - " + url);
                    img.post(() -> {
                        try {
                            if (url.equals(img.getTag())) {
                                img.setImageResource(com.albevex.ppmdm.R.mipmap.ic_app);
                            }
                        } catch (Exception e) {
                            android.util.Log.e("ImageLoadUtil", "设置默认图片时发生异常", e);
                        }
                    });
                }
                
                // 确保响应体被关闭
                response.close();
                
            } catch (Exception e) {
                // Timeouts, network errors and a url the Request builder rejects, such as a data:
                // string that Glide failed on, all land here; the view still changes only if its
                // tag matches.
                android.util.Log.e("ImageLoadUtil", "OkHttp加载图片异常: " + url, e);
                img.post(() -> {
                    try {
                        if (url.equals(img.getTag())) {
                            img.setImageResource(com.albevex.ppmdm.R.mipmap.ic_app);
                        }
                    } catch (Exception ex) {
                        android.util.Log.e("ImageLoadUtil", "设置默认图片时发生异常", ex);
                    }
                });
            }
        }).start();
    }
}
