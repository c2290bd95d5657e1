/*
 * When run, dismisses NoticeToast's shared dialog if it is still referenced and showing; any error
 * is printed and ignored.
 */
package com.brivelia.dev.common.widget;

final class ToastDismissTask implements Runnable {
    @Override
    public void run() {
        try {
            if (NoticeToast.toastRef != null && NoticeToast.toastRef.get() != null && ((ToastDialog) NoticeToast.toastRef.get()).isShowing()) {
                ((ToastDialog) NoticeToast.toastRef.get()).dismiss();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
