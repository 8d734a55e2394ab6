package app.recommend2

import searchitem.HeaderItem

/** The header above the hot suggestions; [data] tells the section (102). */
class SuggestionItem(data: Int) : HeaderItem(data)
