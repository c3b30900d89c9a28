package app.model;

import java.io.Serializable;

/**
 * One model letter: its title, image and audio resource ids, and its HTML text.
 */
public class Story implements Serializable {

    private final String title;
    private final int image;
    private final String text;
    private final int audio;

    public Story(String title, int image, String text, int audio) {
        this.title = title;
        this.image = image;
        this.text = text;
        this.audio = audio;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getAudio() {
        return audio;
    }
}
