/*
 * Static network helpers plus an AsyncTask that loads an image from a URL into an ImageView
 * through a file cache. The task reads the URL from the view's tag when it is built and shows an
 * optional progress view. On a background thread it names and cleans a cache file, downloads to it
 * if needed and online, and decodes it. Back on the UI thread it sets the bitmap only if the
 * view's tag still equals that URL.
 */
package com.dorrarix.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dorrarix.utils.FileNameCleaner;
import com.github.kevinsawicki.http.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetworkUtils {


	 /**
	  * A null context counts as online, so callers without a context still attempt the download.
	  */
	 public static boolean isOnline(Context context) {
		 boolean connected = true;
		 
		 if(context != null){
			 ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			 NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			 connected = ((networkInfo != null) && networkInfo.isConnected());
		 }
		 
		 return connected;
	 }
		 
    /**
     * The caller owns and must close the returned stream; error responses surface as an
     * IOException from getInputStream.
     */
    public static InputStream downloadUrl(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(10000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();
        return conn.getInputStream();
    }
	
       /**
        * HttpRequest wraps I/O failures in an unchecked exception, which the broad catch in
        * doInBackground absorbs.
        */
       public static void downloadBitmap(String url, File targetFile) {
           HttpRequest.get(url).receive(targetFile);
       }
	  
     

       public static class LoadImageTask extends AsyncTask<Object, Void, Bitmap>{
           private ImageView mImv;
           private String mUrl;
           private String mNewFileName;
           private boolean mForceDownload = false;
           private boolean mSetImageVisibleAfterDownload = false;
           private View mProgressBar = null;
           
           /**
            * The tag must be set before construction, or toString throws a NullPointerException
            * here.
            */
           public LoadImageTask(ImageView imv, String newImageName, boolean forceDownload, View progressBar) {
        	   if(imv == null){
        		   throw new IllegalArgumentException("ImageView given to constructor can't be null.");
        	   }
        	   
        	   this.mSetImageVisibleAfterDownload = true;
        	   this.mImv = imv;
        	   this.mUrl = imv.getTag().toString();
        	   this.mNewFileName = newImageName;
        	   this.mForceDownload = forceDownload;
        	   mProgressBar = progressBar;
           }
           
           public LoadImageTask(ImageView imv, View progressBar) {
        	   this(imv, null, false, progressBar);
           }

           public LoadImageTask(ImageView imv, String newImageName) {
        	   this(imv, newImageName, false, null);
           }
           
           /**
            * Read in onPostExecute, so it must be set before the task finishes; constructors
            * default it to true.
            */
           public LoadImageTask setImageVisibleAfterDownload(boolean value){
        	   mSetImageVisibleAfterDownload = value;
        	   return this;
           }
           
           public LoadImageTask(ImageView imv, View progressBar, boolean forceDownload) {
        	   this(imv, null, forceDownload, progressBar);
           }

           public LoadImageTask(ImageView imv, String newImageName, boolean forceDownload) {
        	   this(imv, newImageName, forceDownload, null);
           }

           
           @Override
           protected void onPreExecute() {
        	   if(mProgressBar != null){
        		   mProgressBar.setVisibility(View.VISIBLE);
        	   }
           }
           
           @Override
           protected Bitmap doInBackground(Object... params) {
        	   
        	   Bitmap bitmap = null;
        	   
        	   if(mNewFileName == null) {
        		   try {
        			   URL url = new URL(mUrl);
        			   mNewFileName = url.getFile();
        		   } catch (MalformedURLException e) {
        			   Log.e("URL exception", mUrl + "\nSee below");
        			   e.printStackTrace();
        		   }    		     
        	   }
        	   
        	   if(mNewFileName != null) {
        		   mNewFileName =  FileNameCleaner.cleanFileName(mNewFileName);

        		   try {
        			   File cacheDir = mImv.getContext().getExternalCacheDir();
        			   if(cacheDir == null){
        				   cacheDir = mImv.getContext().getCacheDir();
        			   }
        			   
        			   if (cacheDir != null) {
        				   File file = new File(cacheDir.toString() + "/saved_images/" + mNewFileName);

        				   // length() is 0 for both a missing and an empty file, so either case
        				   // triggers a download; when offline, any existing file is still
        				   // decoded, and decodeFile yields null if there is none.
        				   if (file.length() == 0 || mForceDownload) {   
        					   // obrazek se bude stahovat do externi pameti (do karty), (nebo do interni cache, pokud je ext. sd nedostupna)
        					   File parent = file.getParentFile();
        					   if(parent != null) {
        						   parent.mkdirs();
        					   }

        					   //this is not run in UI threa so it's ok
        					   if (NetworkUtils.isOnline(mImv.getContext())) {
        						   NetworkUtils.downloadBitmap(mUrl, file);
        					   }
        				   }	

        				   try{
        					   bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        				   }
        				   catch(OutOfMemoryError er){ //OOM exception
        					   er.printStackTrace();
        					   // inSampleSize 2 halves each dimension, so 2000x1500 decodes as
        					   // 1000x750, a quarter of the memory; a second OOM leaves the bitmap
        					   // null.
        					   try{
        						   BitmapFactory.Options options = new BitmapFactory.Options();
        						   options.inSampleSize = 2;
        						   bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        					   }
        					   catch (OutOfMemoryError er2){ //OOM exception	
        						   er2.printStackTrace();
        					   }
        				   }    				 
        			   }
        		   } 
        		   catch (Exception ex) { 
        			   ex.printStackTrace();
        			   bitmap = null;
        		   }  
        	   }
        	   
        	   return bitmap;
           }
           
           @Override
           protected void onPostExecute(Bitmap result) {
        	   try {
	        	   if (mImv == null) {     			  
	        		   return;
	        	   }
	        	   
	        	   // Drops stale results when the view has been rebound to another URL; a null tag
	        	   // throws and is caught below, also skipping the update.
	        	   if(!mImv.getTag().toString().equals(mUrl)){
	        		   return;
	        	   }
        	   }
        	   catch(NullPointerException e) {
        		   return;
        	   }
	        	   
        	   // The progress view is hidden even on a null result, while the image is left
        	   // unchanged.
        	   if(mProgressBar != null){
        		   mProgressBar.setVisibility(View.GONE);
        	   }
        	   
        	   if (result != null && mImv != null) {
           	       if(mSetImageVisibleAfterDownload) {
            		   mImv.setVisibility(View.VISIBLE);
            	   }
        		   mImv.setImageBitmap(result);    		  
        	   }
           }
       }
  
}
