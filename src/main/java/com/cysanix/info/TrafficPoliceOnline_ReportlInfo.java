/*
 * Plain data holder for one report record: every field is a public String that starts as null and
 * is read or written directly, with no methods, checks or conversions.
 */
package com.cysanix.info;

public final class TrafficPoliceOnline_ReportlInfo {
    public String addr = null;
    public String mobile = null;
    public String result = null;
    public String dateline = null;
    public String dodateline = null;
    public String images = null;
    public String users = null;
    public String status = null;
    
    /**
     * Numbered fields come in three suffix groups, though nothing here ties them together.
     */
    public String image1 = null;
    public String image2 = null;
    public String image3 = null;
    
    public String name1 = null;
    public String name2 = null;
    public String name3 = null;
    
    public String carNumber1 = null;
    public String carNumber2 = null;
    public String carNumber3 = null;
    
    public String license1 = null;
    public String license2 = null;
    public String license3 = null;
    
    public String mobile1 = null;
    public String mobile2 = null;
    public String mobile3 = null;

    
}
