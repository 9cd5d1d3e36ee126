/*
 * Data-free event AdManager posts when it skips loading the express full-screen ad.
 */
package magic.nkodq.deng.ad;

public class AdDialogCloseEvent {
}
