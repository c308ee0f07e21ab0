package com.syrobex.css3browsersupport;

/**
 * Автоматически сгенерированный класс. Не изменяется.
 */
public final class BuildConfig {
  /**
   * Отлаживать это приложение или нет.
   */
  public static final boolean DEBUG = false;
}
