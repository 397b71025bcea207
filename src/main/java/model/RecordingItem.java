package model;

/** One local call recording: its file name in the recordings folder and whether it is playing. */
public class RecordingItem {
    private String fileName;
    private boolean playing;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
