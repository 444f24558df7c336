#!/bin/sh
# Starts the template server's stand-in (TemplateServer.java, the app's remote catalog and files)
# from a checkout: java's single-file launch with Gson from the local Maven repository (there after
# a first `mvn -B test`, or fetched here once). Usage: stubs/templateserver/run.sh [port] (8080).
set -e
cd "$(dirname "$0")/../.."
GSON="${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar}"
if [ ! -f "$GSON" ]; then
  mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
fi
exec java -cp "$GSON" stubs/templateserver/TemplateServer.java "${1:-8080}" stubs/templateserver/data
