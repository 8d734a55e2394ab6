package salepagelistui

/** Handles the clicks of a category sale page list. */
interface SalePageListClickListener
