/*
 * Field-free marker that triggers the screenshot detection permission dialog.
 */
package app.core

class ShowScreenshotPermission
