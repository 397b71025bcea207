#!/usr/bin/env bash
# The start command (README): builds the app, then runs it in Robolectric (app.start.StartApp)
# from the manifest's Application and launcher activity, with the stand-in servers on loopback.
# The user's commands come from the file given as first argument, else from standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/start-classpath.txt < /dev/null
exec java --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native -Djdk.net.hosts.file=target/hosts -Drobolectric.useRealSpinnerSelection=true \
  -Dstart.script="${1:-}" -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" \
  app.start.StartApp
