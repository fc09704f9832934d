/*
 * Block kinds of a help article; Unknown marks elements that ArticleParser skips and HelpContent
 * rejects.
 */
package com.solnevio.sqlush.help;

public enum HelpContentType
{
   Text,
   Code,
   Header,
   Unknown
}
