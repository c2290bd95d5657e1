package cn.gardario.vui.database;

/**
 * Runs queued tasks first-in first-out on the writable singleton. The database opens once and
 * stays open: the providers and the music search read through the same singleton meanwhile.
 */
class DatabaseOperateRunnable implements Runnable {
	final DatabaseOperateCenter center;

	DatabaseOperateRunnable(DatabaseOperateCenter center) {
		this.center = center;
	}

	@Override
	public void run() {
		do {
			center.running = true;
			try {
				if (center.taskQueue.size() > 0) {
					WritableDatabaseHelper writeableHelper = WritableDatabaseHelper.getInstance(center.context);
					writeableHelper.ensureOpen();
					while (center.taskQueue.size() > 0) {
						synchronized(center.taskQueue) {
							if (!center.taskQueue.isEmpty()) {
								DatabaseTask task = (DatabaseTask)center.taskQueue.getFirst();
								try {
									if (task != null) {
										task.execute2(writeableHelper);
									}
								} finally {
									center.taskQueue.removeFirst();
								}
							}
						}
					}
				}
			} finally {
				synchronized(center.taskQueue) {
					center.running = false;
				}
			}
		} while (center.taskQueue.size() > 0 && !center.running);
	}
}
