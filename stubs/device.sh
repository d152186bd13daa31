#!/usr/bin/env bash
# Start command of the phone stand-in (stubs/host/device/Device.kt): builds the app and the host code, then runs
# a session. Commands come from the arguments (each argument a command, ';' separates several in one argument)
# or, without arguments, from standard input, one a line. Example:
#   bash stubs/device.sh 'onboard 6.5244 3.3792;boot;plug ac;work;prefs'
set -euo pipefail
cd "$(dirname "$0")/.."
JDK25=$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)
mvn_q() { mvn -q -o "$@" || mvn -q "$@"; }
mvn_q test-compile -Djdk25="$JDK25" >&2
# The pom limits the dependency plugin to AARs (their classes are already unpacked into target/(test-)classes):
# list the test classpath's jars through a copy of the pom without that limit.
sed 's#<includeTypes>aar</includeTypes>##' pom.xml > target/device-pom.xml
mvn_q -f target/device-pom.xml dependency:build-classpath -Dmdep.includeScope=test \
  -Dmdep.outputFile="$PWD/target/device-cp.txt" >&2
CP=$(tr ':' '\n' < target/device-cp.txt | grep -v '\.aar$' | paste -sd:)
# The transcript is stdout; Robolectric's own notices (and the build's) go to stderr.
exec "$JDK25/bin/java" --enable-native-access=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$CP" device.DeviceKt "$@"
