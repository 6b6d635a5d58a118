package velletra

import scala.annotation.StaticAnnotation

// Command-line annotations on a caller's fields, read at compile time by the givens in Macros.
class Name(val name: String) extends StaticAnnotation
class Short(val name: String) extends StaticAnnotation
class Help(val text: String) extends StaticAnnotation
class Flag(val value: Boolean) extends StaticAnnotation
class Positional(val metavar: String) extends StaticAnnotation
class Env(val name: String, val help: String) extends StaticAnnotation
