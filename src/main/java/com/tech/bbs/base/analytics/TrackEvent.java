/*
 * Holds one analytics event's name, extras, codes and timing, and flattens them into a string map
 * with toMap; record hands the event object itself to AnalysisManager.
 */
package com.tech.bbs.base.analytics;

import com.tech.bbs.base.proxy.AnalysisManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 统计事件
 *
 */

public class TrackEvent {

  /**
   * 事件id
   */
  private String eventName;

  /**
   * 代码标记
   * {sectionCode,[pageCode],[areaCode]}
   */
  private String[] codes;

  /**
   * 页面名字
   */
  private String pageName;

  /**
   * 参数集合
   */
  private Map<String, String> extras = new HashMap<>();

  /**
   * 是否启用事件
   */
  private boolean enabled;

  /**
   * 事件开始时间
   */
  private long createTime;

  /**
   * 阅读时长
   */
  private long readTime;

  /**
   * Works on a copy of extras so the code and timing keys added below never end up in extras; a
   * null extras is first replaced by an empty map.
   */
  public Map<String, String> toMap() {
    if(extras==null) {
      extras=new HashMap<>();
    }

    Map<String, String> multimap = new HashMap<>(extras);
    // Example: codes {s, p} gives sectionCode s and pageCode p but no areaCode; entries past the
    // third are ignored.
    if (codes != null && codes.length > 0) {
      if (codes.length > 2) {
        multimap.put("areaCode", codes[2]);
      }
      if (codes.length > 1) {
        multimap.put("pageCode", codes[1]);
      }
      multimap.put("sectionCode", codes[0]);
    }

    // Timing keys appear only for a positive readTime; 2500 ms becomes ReadSecond 2 because
    // toSeconds truncates.
    if (readTime > 0) {
      multimap.put("createTime", "" + createTime);
      multimap.put("ReadSecond",
          "" + (int) TimeUnit.MILLISECONDS.toSeconds(readTime));
    }
    return multimap;
  }

  public long getCreateTime() {
    return createTime;
  }

  public Map<String, String> getExtras() {
    return extras;
  }

  public String getPageName() {
    return pageName;
  }

  public String getEventName() {
    return eventName;
  }

  public long getReadTime() {
    return readTime;
  }

  public String[] getCodes() {
    return codes;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * 触发事件上报
   */
  public void record() {
    AnalysisManager.recordEvent(this);
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void putExtra(String k, String v) {

    if (extras == null) {
      extras = new HashMap<>();
    }

    extras.put(k, v);
  }

  /**
   * Null is accepted here; putExtra and toMap replace a null map with an empty one before using
   * it.
   */
  public void setExtras(Map<String, String> extras) {
    this.extras = extras;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  public void setEventName(String eventName) {
    this.eventName = eventName;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setReadTime(long readTime) {
    this.readTime = readTime;
  }

  /**
   * Keeps the varargs array as given, read in the order sectionCode, pageCode, areaCode.
   */
  public void setCodes(String... codes) {
    this.codes = codes;
  }
}
