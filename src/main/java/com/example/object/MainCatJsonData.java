/*
 * Gson maps a JSON object's "data" array onto a list of entries, each with a category id, name and
 * path.
 */
package com.example.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainCatJsonData {


    /**
     * Stays null when the JSON has no "data" key.
     */
    @SerializedName("data")
    public List<ImgData> imgdata;

    public class ImgData {

        @SerializedName("cat_id")
        public String Cat_id;


        @SerializedName("cat_name")
        public String Cat_name;

        @SerializedName("path")
        public String Path;
    }


}
