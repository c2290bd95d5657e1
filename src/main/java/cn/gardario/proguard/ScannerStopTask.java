/*
 * Runnable launched by ControlOperateImpl.stopScanner that stops the recognizer's control monitor
 * first, then its control server.
 */
package cn.gardario.proguard;

final class ScannerStopTask implements Runnable {
    final ControlOperateImpl controlOperate;

    ScannerStopTask(ControlOperateImpl controlOperate) {
        this.controlOperate = controlOperate;
    }

    @Override
    public void run() {
        this.controlOperate.recognizer.controlMonitor.stop();
        this.controlOperate.recognizer.controlServer.stop();
    }
}
