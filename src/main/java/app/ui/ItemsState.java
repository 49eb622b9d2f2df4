/*
 * View model keeping an EventChannel reference and a public, non-final ArrayList of items that
 * starts empty; other code can append to it or replace the whole list.
 */
package app.ui;

import java.util.ArrayList;

import app.course.EventChannel;

import base.BaseViewModel;

import resources.ResourceStrings;

public final class ItemsState extends BaseViewModel {
    public final EventChannel owner;
    public ArrayList items;

    public ItemsState(EventChannel eventChannel, ResourceStrings resourceStrings) {
        super(resourceStrings);
        this.owner = eventChannel;
        this.items = new ArrayList();
    }
}
