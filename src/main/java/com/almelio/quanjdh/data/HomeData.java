package com.almelio.quanjdh.data;

/**
 * An icon and its title, a cell of the home grid or a row of the settings list.
 */
public class HomeData {
    private final int iconId;
    private final String title;

    /**
     * Both fields are final, so a cell keeps its icon and title once it is made.
     */
    public HomeData(int iconId, String title) {
        this.iconId = iconId;
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }
}
