#!/usr/bin/env python3
"""Developer helper, not part of the build.

  python3 tools/errors.py list [--full]   compiles the whole tree (src/main/java with pending files, stubs/, R)
                                          into target/whole-tree and lists the compile errors file by file,
                                          with a count per file and a total; --full prints each message too.
                                          The log stays in target/whole-tree/compile.log; --dir D builds
                                          in D instead, so that two listings can run side by side.
  python3 tools/errors.py pending         recomputes pending.txt: starts from every file of src/main/java and stubs/,
                                          compiles the normal build, moves the files that fail into the list,
                                          and repeats until the rest compiles.
  python3 tools/errors.py java FILE...    checks Java files with javac before Kotlin compiles: against the
                                          normal build's target/classes (run `mvn -B compile` first) and the
                                          dependencies, with src/main/java, stubs/ and R on the source path.

Kotlin reports the errors of all its files at once; javac runs only once Kotlin compiles (see README).
"""
import os, re, shutil, subprocess, sys
from collections import OrderedDict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java)):\[?(\d+)[,:](\d+)\]? (.*)$')


def relative(path):
    if path.startswith(SRC + '/'):
        return 'src/main/java/' + path[len(SRC) + 1:]
    if '/build-src/' in path:
        return path.split('/build-src/', 1)[1]
    return os.path.relpath(path, ROOT)


def compile_log(args, log, build):
    # classes of sources compiled by an earlier run would stand in for sources that no longer compile
    shutil.rmtree(os.path.join(build, 'classes'), ignore_errors=True)
    r = subprocess.run(['mvn', '-B'] + args + ['compile'], cwd=ROOT, capture_output=True, text=True)
    os.makedirs(os.path.dirname(log), exist_ok=True)
    open(log, 'w').write(r.stdout + r.stderr)
    return r.returncode, r.stdout + r.stderr


def parse(out):
    errors = OrderedDict()
    for line in out.splitlines():
        m = ERR.match(line)
        if m:
            errors.setdefault(relative(m.group(1)), []).append('%s:%s %s' % (m.group(2), m.group(3), m.group(4)))
    return errors


def main():
    cmd = sys.argv[1] if len(sys.argv) > 1 else 'list'
    if cmd == 'list':
        build = os.path.abspath(sys.argv[sys.argv.index('--dir') + 1]) if '--dir' in sys.argv \
            else os.path.join(ROOT, 'target', 'whole-tree')
        rc, out = compile_log(['-Pwhole-tree', '-Dwhole.tree.dir=' + build], os.path.join(build, 'compile.log'), build)
        errors = parse(out)
        for path, msgs in sorted(errors.items()):
            print('%6d  %s' % (len(msgs), path))
            if '--full' in sys.argv:
                for m in msgs:
                    print('          ' + m)
        print('%6d  errors in %d files (%s)' % (sum(map(len, errors.values())), len(errors),
                                               'javac' if any(p.endswith('.java') for p in errors) else 'kotlin'))
        if rc and not errors:
            print(out[-3000:])
    elif cmd == 'pending':
        pending = set()
        open(os.path.join(ROOT, 'pending.txt'), 'w').write('')
        while True:
            rc, out = compile_log([], os.path.join(ROOT, 'target', 'pending.log'), os.path.join(ROOT, 'target'))
            failed = {p for p in parse(out) if p.startswith(('src/main/java/', 'stubs/'))}
            print('compiled with %d pending: %d files failed' % (len(pending), len(failed)), flush=True)
            if not failed:
                if rc:
                    print(out[-3000:])
                    sys.exit(1)
                break
            pending |= failed
            open(os.path.join(ROOT, 'pending.txt'), 'w').write(''.join(p + '\n' for p in sorted(pending)))
    elif cmd == 'java' and len(sys.argv) > 2:
        cp = os.path.join(ROOT, 'target', 'classpath.txt')
        subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp], cwd=ROOT, check=True)
        out = os.path.join(ROOT, 'target', 'javac-check')
        os.makedirs(out, exist_ok=True)
        r = subprocess.run(['javac', '-d', out, '-implicit:none', '-Xmaxerrs', '100000', '-proc:none',
                            '-cp', os.path.join(ROOT, 'target', 'classes') + ':' + open(cp).read().strip(),
                            '-sourcepath', ':'.join([SRC, os.path.join(ROOT, 'stubs'),
                                                     os.path.join(ROOT, 'target', 'generated-sources', 'r')])]
                           + sys.argv[2:], cwd=ROOT)
        sys.exit(r.returncode)
    else:
        print(__doc__)
        sys.exit(2)


if __name__ == '__main__':
    main()
