/*
 * Wraps android.util.Log behind a switch set by init. Every method skips a null tag or message,
 * and i splits long messages into numbered chunks.
 */
package com.cyverel.mixboom.utils;

import android.util.Log;

public class LogUtil
{
  private static int LOG_MAXLENGTH = 2000;
  /**
   * Logging is on until init(false) is called.
   */
  private static boolean sDebug = true; 
  private static boolean isPrintLog = true;

  private LogUtil(){
    
  }
  
  /**  
   * 初始化设置.  
   * @param isDebug
   */
  public static void init(boolean isDebug){
    sDebug = isDebug;
  }
  
  /**  
   * 输出debug打印.  
   * @param tag
   * @param msg
   */
  public static void d(String tag, String msg){
    if(tag != null && msg != null && sDebug){
      Log.d(tag, msg);
    }
  }
  
  /**
    * 输出info打印，超长时分段输出.  
    * @param tag
    * @param msg
    */
  public static void i(String tag, String msg){
	    // Writes at most 100 chunks of LOG_MAXLENGTH characters, each under the tag followed by
	    // its index, so text beyond 200,000 characters is not logged. For a 4500-character
	    // message, tag0 gets characters 0 to 2000, tag1 gets 2000 to 4000 and tag2 gets 4000 to
	    // 4500. An empty message logs one empty line under tag0.
	    if(tag != null && msg != null && sDebug&&isPrintLog){
	    	int strLength = msg.length();
			int start = 0;
			int end = LOG_MAXLENGTH;
			for (int i = 0; i < 100; i++) {
				//剩下的文本还是大于最大限制数，则按照最大限制数输出
				if (strLength > end) {
					Log.i(tag + i, msg.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.i(tag + i, msg.substring(start, strLength));
					break;
				}
			}
	    }
	  }
  
  /**  
   * e.  
   * @param tag
   * @param msg
   */
  public static void e(String tag, String msg){
    if(tag != null && msg != null && sDebug){
      Log.e(tag, msg);
    }
  }
  
  /**  
   * w.  
   * @param tag
   * @param msg
   */
  public static void w(String tag, String msg){
    if(tag != null && msg != null && sDebug){
      Log.w(tag, msg);
    }
  }
  
  /**  
   * v.  
   * @param tag
   * @param msg
   */
  public static void v(String tag, String msg){
    if(tag != null && msg != null && sDebug){
      Log.v(tag, msg);
    }
  }
}
