/*
 * Plain holder for one list row, either a section header or a guide entry.
 */
package com.quaravia.coc.xmod.guide;

public class GemModel {
    public String Name = "";
    public String FileName = "";
    public int Code=0;
    public boolean isSection = false;
}
