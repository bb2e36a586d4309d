/*
 * Immutable record of one evaluated unit: its text, its score and whether it was read. Both result
 * builders collect lists of these.
 */
package com.tech.bbs.baseservice.plugins.soundevaluation;

public class EvaluateDetail {
    public final String word;
    public final int score;
    public final boolean isRead;

    public EvaluateDetail(String word, int score, boolean isRead) {
        this.word = word;
        this.score = score;
        this.isRead = isRead;
    }

    @Override
    public String toString() {
        return "EvaluateDetail{" +
                "word='" + word + '\'' +
                ", score=" + score +
                ", isRead=" + isRead +
                '}';
    }
}
