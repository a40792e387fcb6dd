/*
 * Posted by the sampler thread so swatch redraws happen on the event thread.
 */
package unnamed;

class SampleUpdateTask implements Runnable {
  final ScreenSamplerThread sampler;

  SampleUpdateTask(final ScreenSamplerThread sampler) {
    this.sampler = sampler;
  }

  @Override
  public void run() {
    sampler.picker.refreshSwatches();
  }
}
