/*
 * A code block of a help article with two flags, which ArticleParser sets from the echo-command
 * and run-command attributes; both default to true, and the setters chain.
 */
package com.solnevio.sqlush.help;

public class CommandContent extends HelpContent
{
   /**
    * Package-private, so code in the same package can read both flags directly.
    */
   boolean echoCommand;
   boolean runCommand;

   public CommandContent()
   {
      super(HelpContentType.Code);

      echoCommand = true;
      runCommand = true;
   }

   public CommandContent setEchoCommand(boolean value)
   {
      echoCommand = value;
      return this;
   }

   public boolean getEchoCommand()
   {
      return echoCommand;
   }

   public CommandContent setRunCommand(boolean value)
   {
      runCommand = value;
      return this;
   }

   public boolean getRunCommand()
   {
      return runCommand;
   }
}
