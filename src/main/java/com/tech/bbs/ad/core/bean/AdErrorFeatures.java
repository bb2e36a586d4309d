/*
 * Models versioned crash-matching rules read from JSON: a version number and a list of rule groups
 * taken from the crashFeatures key. Each group ties an advertiser id to three regex lists kept as
 * JSON text, which its getters parse on demand.
 */
package com.tech.bbs.ad.core.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.tech.bbs.ad.core.internal.util.JsonUtil;

import java.util.List;

public class AdErrorFeatures {

    private int version;
    @SerializedName("crashFeatures")
    private List<RuleGroup> rules;

    public List<RuleGroup> getRules() {
        return rules;
    }

    public int getVersion() {
        return version;
    }

    public void setRules(List<RuleGroup> rules) {
        this.rules = rules;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Each getter reparses its string on every call and returns a new list, so callers that match
     * often should keep the result.
     */
    public static class RuleGroup {
        private int adVertiserID;
        private String filePathRegex;
        private String keywordRegex;
        private String threadNameRegex;

        public int getAdVertiserID() {
            return adVertiserID;
        }

        public List<String> getFilePathRegex() {
            // Null or empty text yields null rather than an empty list, so callers must check for
            // null before iterating.
            if (TextUtils.isEmpty(filePathRegex)) {
                return null;
            }
            // The TypeToken keeps the generic List<String> type at runtime, so the JSON array is
            // read as strings.
            return JsonUtil.fromJson(filePathRegex,new TypeToken<List<String>>(){}.getType());
        }

        public List<String> getKeywordRegex() {
            if (TextUtils.isEmpty(keywordRegex)) {
                return null;
            }
            return JsonUtil.fromJson(keywordRegex,new TypeToken<List<String>>(){}.getType());
        }

        public List<String> getThreadNameRegex() {
            if (TextUtils.isEmpty(threadNameRegex)) {
                return null;
            }
            return JsonUtil.fromJson(threadNameRegex,new TypeToken<List<String>>(){}.getType());
        }

        public void setAdVertiserID(int adVertiserID) {
            this.adVertiserID = adVertiserID;
        }

        /**
         * Takes the JSON array text that the getter parses, not a single pattern.
         */
        public void setFilePathRegex(String filePathRegex) {
            this.filePathRegex = filePathRegex;
        }

        public void setKeywordRegex(String keywordRegex) {
            this.keywordRegex = keywordRegex;
        }

        public void setThreadNameRegex(String threadNameRegex) {
            this.threadNameRegex = threadNameRegex;
        }
    }
}
