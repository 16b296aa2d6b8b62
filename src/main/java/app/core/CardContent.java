/*
 * Mutable card data: a title, a subtitle and an untyped item list, all null until set.
 */
package app.core;

import java.util.ArrayList;

public final class CardContent {
    public String title;
    public String subtitle;
    public ArrayList items;
}
