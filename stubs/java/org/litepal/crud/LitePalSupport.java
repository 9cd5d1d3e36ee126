// Stand-in for LitePal's LitePalSupport (as the app uses it): the base class of the app's saved
// models; nothing is saved, the app never calls it.
package org.litepal.crud;

public class LitePalSupport {
}
